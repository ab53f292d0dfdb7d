// Stand-in for the Hotline support SDK's record of a task to run later (see TaskScheduler).
package com.demach.konotor.db;

public class ScheduledTask {

    private final int type;

    public ScheduledTask(int type) {
        this.type = type;
    }
}
