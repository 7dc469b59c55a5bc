package app.status;

/** Names the type, the name and the item a status is about. */
public class StatusInfo
{
	private String type;
	private String name;
	private int item;

	/**
	 * In PageLoaderTest events, item holds the page number.
	 */
	public StatusInfo( String type, String name, int item )
	{
		this.type = type;
		this.name = name;
		this.item = item;
	}

	public String getType()
	{
		return type;
	}

	public String getName()
	{
		return name;
	}

	public int getItem()
	{
		return item;
	}
}
