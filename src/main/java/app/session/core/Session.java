package app.session.core;

/** A session held by a worker. */
public class Session
{
}
