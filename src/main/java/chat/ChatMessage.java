/*
 * A Room entity for table chat_message, with a getter and setter for each column. Room builds rows
 * through the public no-argument constructor and the setters. The two @Ignore constructors are for
 * new messages and stamp them with the current user's id.
 */
package chat;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.syveza.app.mvp.application.MyApplication;

/**
 * One message of an AI chat, kept in the local store (AppDatabase) for the user signed in when it
 * was made. role is "user" or the character's side; messageType 1 text, 2 photo, 3 system.
 */
@Entity(tableName = "chat_message")
public class ChatMessage {
    /**
     * Zero until inserted; autoGenerate lets Room assign the id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    private long id;
    private long userId;
    private long roleId;
    private String role;
    private String content;
    private long time;
    private int messageType;
    /**
     * The field is named read, but its column is stored as isRead.
     */
    @ColumnInfo(name = "isRead")
    private boolean read;

    public ChatMessage() {
    }

    @Ignore
    public ChatMessage(String content, long time, long roleId, String role, int messageType) {
        // New messages default to unread.
        this(content, time, roleId, role, messageType, false);
    }

    @Ignore
    public ChatMessage(String content, long time, long roleId, String role, int messageType, boolean read) {
        // Needs a signed-in user when the message is built. The long id is copied, so a later
        // change of user leaves this message with its first owner.
        this.userId = MyApplication.getCurrentUser().getId();
        this.content = content;
        this.time = time;
        this.roleId = roleId;
        this.role = role;
        this.messageType = messageType;
        this.read = read;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getRoleId() {
        return roleId;
    }

    public void setRoleId(long roleId) {
        this.roleId = roleId;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }
}
