package Models;

/** An app of the more-apps list. */
public class appModel {
    public String name, icon, link, ticket;

    public appModel(String name, String icon, String link, String ticket) {
        this.name = name;
        this.icon = icon;
        this.link = link;
        this.ticket = ticket;
    }
}
