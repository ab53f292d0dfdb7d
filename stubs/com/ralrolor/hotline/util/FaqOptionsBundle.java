// Stand-in for the Hotline support SDK's FaqOptions to Bundle converter, beside ConversationOptionsBundle.
package com.ralrolor.hotline.util;

import android.os.Bundle;

import com.ralrolor.hotline.FaqOptions;

import java.util.ArrayList;

public class FaqOptionsBundle {

    public static Bundle toBundle(FaqOptions faqOptions) {
        Bundle bundle = new Bundle();
        if (faqOptions != null) {
            if (CollectionUtils.isNotEmpty(faqOptions.getTags())) {
                bundle.putStringArrayList("FAQ_TAG_LIST", new ArrayList<>(faqOptions.getTags()));
            }
            if (!StringUtils.isEmpty(faqOptions.getFilteredViewTitle())) {
                bundle.putString("FAQ_TAG_VIEW_TITLE", faqOptions.getFilteredViewTitle());
            }
            if (faqOptions.getFilteredType() != null) {
                bundle.putString("FAQ_FILTER_TYPE", faqOptions.getFilteredType().name());
            }
        }
        return bundle;
    }
}
