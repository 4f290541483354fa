package com.garlafen.dtdc.riderapp.events;

/**
 * Carries the action a tutorial page asked for ("intro_event_next", "intro_event_done",
 * "intro_event_settings_power", ...).
 */
public class IntroActionEvent {
    private String actionType;

    public String getActionType() {
        return actionType;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }
}
