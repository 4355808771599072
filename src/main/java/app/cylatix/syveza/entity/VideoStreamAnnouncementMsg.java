/*
 * Fixes the item type to TYPE_ANNOUNCEMENT, which the message adapter renders in white.
 */
package app.cylatix.syveza.entity;

/** A live room row: a message this user sent. */
public class VideoStreamAnnouncementMsg extends VideoStreamMsgEntity {
    @Override
    public int getItemType() {
        return TYPE_ANNOUNCEMENT;
    }
}
