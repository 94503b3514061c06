package com.ixvetor.common.events;

/**
 * Posted by the login screen after a successful login; the class type itself is the signal.
 * Nothing subscribes to it: the screens that follow logins hear AppActionEvent(LoginAction),
 * which LoginPresenter posts for every login.
 */
public class LoginSuccessEvent {
}
