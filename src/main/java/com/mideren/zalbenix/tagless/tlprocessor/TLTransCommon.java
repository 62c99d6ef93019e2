/*
 * Process-wide singleton holding a widget class and an action string. They start as null and
 * empty, and the getters return whatever the setters last stored.
 */
package com.mideren.zalbenix.tagless.tlprocessor;

public enum TLTransCommon {
    INSTANCE;

    private Class<?> widgetClass = null;
    private String widgetAction = "";

    public Class getWidgetClass() {
        return widgetClass;
    }

    public void setWidgetClass(Class<?> widgetClass) {
        this.widgetClass = widgetClass;
    }

    public String getWidgetAction() {
        return widgetAction;
    }

    public void setWidgetAction(String widgetAction) {
        this.widgetAction = widgetAction;
    }
}
