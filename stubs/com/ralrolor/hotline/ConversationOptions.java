// Stand-in for the Hotline support SDK's conversation filter: the tags and the title of the filtered view.
package com.ralrolor.hotline;

import java.util.ArrayList;
import java.util.Collection;

public class ConversationOptions {

    private Collection<String> tags = new ArrayList<>();
    private String filteredViewTitle;

    public ConversationOptions filterByTags(Collection<String> tags, String filteredViewTitle) {
        this.tags = tags == null ? new ArrayList<String>() : tags;
        this.filteredViewTitle = filteredViewTitle;
        return this;
    }

    public Collection<String> getTags() {
        return tags;
    }

    public String getFilteredViewTitle() {
        return filteredViewTitle;
    }
}
