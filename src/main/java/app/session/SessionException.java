package app.session;

/** Signals a failure of a session. */
public class SessionException extends Exception
{
}
