/*
 * Pairs an ActionEventEnum type with a payload of any type in two public, mutable fields.
 */
package com.ixvetor.editor.bean;

public class ActionEvent {
    public ActionEventEnum actionType;
    public Object value;

    /**
     * Leaves both fields null until the caller assigns them.
     */
    public ActionEvent() {

    }

    public ActionEvent(ActionEventEnum type, Object obj) {
        actionType = type;
        value = obj;
    }
}
