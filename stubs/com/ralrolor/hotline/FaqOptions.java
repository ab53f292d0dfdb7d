// Stand-in for the Hotline support SDK's FAQ filter: the tags, the title and the kind of item they filter.
package com.ralrolor.hotline;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

public class FaqOptions {

    public enum FilterType {
        ARTICLE
    }

    private Collection<String> tags = new ArrayList<>();
    private String filteredViewTitle;
    private FilterType filteredType;

    public FaqOptions filterByTags(Collection<String> tags, String filteredViewTitle, FilterType filteredType) {
        this.tags = tags == null ? new ArrayList<String>() : tags;
        this.filteredViewTitle = filteredViewTitle;
        this.filteredType = filteredType;
        return this;
    }

    public Collection<String> getTags() {
        return tags;
    }

    public String getFilteredViewTitle() {
        return filteredViewTitle;
    }

    public FilterType getFilteredType() {
        return filteredType;
    }

    /**
     * The app sets no contact-us filter, so contact us shows all conversations.
     */
    public Collection<String> getContactUsTags() {
        return Collections.emptyList();
    }

    public String getContactUsViewTitle() {
        return null;
    }
}
