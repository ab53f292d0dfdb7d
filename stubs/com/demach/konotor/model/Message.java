// Stand-in for the Hotline support SDK's chat message: the channel it belongs to and its alias.
package com.demach.konotor.model;

public class Message {

    private String channelId;
    private String alias;

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }
}
