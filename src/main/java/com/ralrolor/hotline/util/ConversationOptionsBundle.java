/*
 * Converts ConversationOptions to a Bundle and back, using a tag-list key and a view-title key.
 */
package com.ralrolor.hotline.util;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.ralrolor.hotline.ConversationOptions;

import java.util.ArrayList;

public class ConversationOptionsBundle {

    public static Bundle toBundle(ConversationOptions conversationOptions){

        Bundle bundle = new Bundle();
        // A null options object gives an empty Bundle; tags are written only when there is at
        // least one, and the title only when it is non-empty.
        if(conversationOptions !=null) {

            ArrayList<String> tagList = new ArrayList(conversationOptions.getTags());
            if (tagList.size() > 0) {
                bundle.putStringArrayList("CONVERSATION_TAG_LIST", tagList);
            }

            if (!StringUtils.isEmpty(conversationOptions.getFilteredViewTitle())) {
                bundle.putString("CONVERSATION_TAG_VIEW_TITLE", conversationOptions.getFilteredViewTitle());
            }
        }
        return bundle;
    }

    public static ConversationOptions fromBundle(@NonNull Bundle bundle){
        ConversationOptions conversationOptions = new ConversationOptions();

        // Options are restored only when the tag-list key exists, so a title saved without tags is
        // dropped, and a null or tagless bundle yields default options.
        if(bundle !=null&& bundle.containsKey("CONVERSATION_TAG_LIST")){

            conversationOptions.filterByTags(bundle.getStringArrayList("CONVERSATION_TAG_LIST"), bundle.getString("CONVERSATION_TAG_VIEW_TITLE"));

        }

        return conversationOptions;
    }


}
