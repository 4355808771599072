/*
 * Marks a live-room chat row by returning TYPE_TEXT as its item type.
 */
package app.cylatix.syveza.entity;

/** A live room row: a chat message of a viewer. */
public class VideoStreamTextMsgEntity extends VideoStreamMsgEntity {
    @Override
    public int getItemType() {
        return TYPE_TEXT;
    }
}
