package easy.co.il.easy3;

//<tooltip text="השאר ביקורת"  linkType="EASY_BIZ"  link="75484"  color="#000001"  bgcolor="#000002"  />

public class ToolTip {
    /**
     * A plain holder for tooltip attributes. Every field is a raw string and stays null until
     * assigned.
     */
    public String text;
    public String linkType;
    public String link;
    public String backgroundImage;
    public String color;
    public String bgcolor;

}
