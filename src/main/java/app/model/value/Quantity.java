package app.model.value;

import app.model.Measurable;

/** Expands <code>Measurable</code> into the entities that include values
    as their integral part. */
public interface Quantity extends Measurable
{
}
