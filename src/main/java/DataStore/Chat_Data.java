package DataStore;

/**
 * One table chat line: the sender's name and the message text. Both start as null until their
 * setters run.
 */
public class Chat_Data {

    String UserName;
    String Text;

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    /**
     * Text is returned exactly as set. Nothing here trims it or rejects an empty message.
     */
    public String getText() {
        return Text;
    }

    public void setText(String text) {
        Text = text;
    }
}
