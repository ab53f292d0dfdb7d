package com.elrizo.customer.util.pacman;

/**
 * A group of parallel calls: its id and how many of its calls are still to report back.
 */
public class CallGroup {
    private final long groupId;
    private int pendingCalls;

    public CallGroup(long groupId, int calls) {
        this.groupId = groupId;
        this.pendingCalls = calls;
    }

    long getGroupId() {
        return groupId;
    }

    /**
     * One call reported back, having started newCalls more calls of the group.
     */
    void onCallCompleted(int newCalls) {
        pendingCalls = pendingCalls - 1 + newCalls;
    }

    boolean isComplete() {
        return pendingCalls <= 0;
    }
}
