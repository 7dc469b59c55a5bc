package app.task;

/** Marker interface for task entities. */
public interface Job
{
}
