package app.task.worker;

/** Notified on task completion. */
public interface TaskListener
{
	void taskFinished( Worker worker );
}
