/*
 * Fixes the item type to TYPE_LIKE, which the message adapter colors apart from plain text.
 */
package app.cylatix.syveza.entity;

/** A live room row: the prompt to follow the host. */
public class VideoStreamLikeMsg extends VideoStreamMsgEntity {
    @Override
    public int getItemType() {
        return TYPE_LIKE;
    }
}
