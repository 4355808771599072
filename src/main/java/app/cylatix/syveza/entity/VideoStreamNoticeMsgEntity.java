/*
 * Marks a live-room notice row by returning TYPE_NOTICE as its item type.
 */
package app.cylatix.syveza.entity;

/** A live room row: a notice of the room (a viewer came in). */
public class VideoStreamNoticeMsgEntity extends VideoStreamMsgEntity {
    @Override
    public int getItemType() {
        return TYPE_NOTICE;
    }
}
