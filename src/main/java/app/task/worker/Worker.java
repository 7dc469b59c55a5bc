package app.task.worker;

import app.model.value.Quantity;
import app.session.core.Session;
import app.task.Job;

/** Task entity holding a session and a quantity. */
public interface Worker extends Job
{
	Session getSession();

	Quantity getQuantity();
}
