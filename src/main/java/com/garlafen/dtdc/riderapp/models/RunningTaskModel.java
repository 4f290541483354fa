/*
 * Pairs a task id with a flag saying whether that task is running.
 */
package com.garlafen.dtdc.riderapp.models;

public class RunningTaskModel {

    public String getTaskID() {
        return taskID;
    }

    public void setTaskID(String taskID) {
        this.taskID = taskID;
    }

    /**
     * Both fields are public, so direct writes and the accessors share the same state.
     */
    public String taskID = null;

    public boolean isRunning = false;

    public boolean isRunning() {
        return isRunning;
    }

    public void setRunning(boolean running) {
        isRunning = running;
    }

}
