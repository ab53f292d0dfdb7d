package com.elrizo.customer.util.pacman;

import java.util.ArrayList;
import java.util.List;

/**
 * Waits for groups of parallel calls. Each finished call posts an update for its group; once
 * every group has no calls left, the listener runs, once. A call that starts follow-up calls of
 * its group posts their number with its update, so the group waits for them too.
 */
public class Pacman {

    public interface OnCallsCompleteListener {
        void onCallsCompleted();
    }

    private static List<CallGroup> sCallGroups = new ArrayList<>();
    private static OnCallsCompleteListener sListener;

    /**
     * Starts a new round with these groups, dropping any earlier one.
     */
    public static synchronized void initialize(List<CallGroup> callGroups, OnCallsCompleteListener listener) {
        sCallGroups = new ArrayList<>(callGroups);
        sListener = listener;
    }

    /**
     * One call of the group finished.
     */
    public static void postCallGroupUpdate(long groupId) {
        postCallGroupUpdate(groupId, 0);
    }

    /**
     * One call of the group finished and started newCalls more calls of the same group. Updates
     * for a group that is unknown or already done, or after the round ended, are ignored.
     */
    public static void postCallGroupUpdate(long groupId, int newCalls) {
        OnCallsCompleteListener listener = null;
        synchronized (Pacman.class) {
            if (sListener == null) {
                return;
            }
            boolean allComplete = true;
            for (CallGroup callGroup : sCallGroups) {
                if (callGroup.getGroupId() == groupId && !callGroup.isComplete()) {
                    callGroup.onCallCompleted(newCalls);
                }
                allComplete &= callGroup.isComplete();
            }
            if (allComplete) {
                listener = sListener;
                sListener = null;
            }
        }
        if (listener != null) {
            listener.onCallsCompleted();
        }
    }
}
