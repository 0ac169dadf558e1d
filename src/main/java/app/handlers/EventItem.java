/*
 * Plain holder for one event's name, link and period text as read from the events JSON.
 */
package app.handlers;

public class EventItem
{
    public String name;
    public String url;
    public String period;

    public EventItem(String name, String url, String period)
    {
        this.name = name;
        this.url = url;
        this.period = period;
    }
}
