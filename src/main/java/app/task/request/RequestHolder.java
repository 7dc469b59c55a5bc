/*
 * Exposes the Request held by an implementing object.
 */
package app.task.request;

public interface RequestHolder
{
	Request getRequest();
}
