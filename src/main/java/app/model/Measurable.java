package app.model;

/** Marker interface for model entities. */
public interface Measurable
{
}
