/*
 * Room reads, writes and deletes chat_message rows. A single insert returns the new row id, and a
 * bulk insert overwrites conflicting rows. getMessages cuts its page from the newest end: offset
 * 20 with limit 20 takes the 21st to 40th newest rows and returns them oldest first.
 */
package app.cylatix.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import chat.ChatMessage;

/** The AI chat messages of AppDatabase; every query is scoped to one user. */
@Dao
public interface ChatDao {

    /**
     * A row that conflicts with an existing one replaces it instead of failing the batch.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<ChatMessage> messages);

    /**
     * Uses the default ABORT strategy, so a conflicting row throws instead of being replaced.
     */
    @Insert
    long insert(ChatMessage message);

    /**
     * Matches the stored row by its primary key; a message that is not stored yet changes nothing.
     */
    @Update
    void update(ChatMessage message);

    /**
     * Returns null when no row has this id for this user, so another user's message is never
     * found.
     */
    @Query("SELECT * FROM chat_message WHERE id = :id AND userId = :userId")
    ChatMessage getMessage(long id, long userId);

    /** One page counted from the newest message, in the order the messages were made. */
    @Query("SELECT * FROM (SELECT * FROM chat_message WHERE roleId = :roleId AND userId = :userId"
            + " ORDER BY time DESC, id DESC LIMIT :limit OFFSET :offset) ORDER BY time, id")
    List<ChatMessage> getMessages(long roleId, long userId, int offset, int limit);

    /** The messages with one character that are read (isRead true) or not yet read (false). */
    @Query("SELECT * FROM chat_message WHERE roleId = :roleId AND userId = :userId AND isRead = :isRead ORDER BY time, id")
    List<ChatMessage> getHistory(long roleId, long userId, boolean isRead);

    /** Deletes the whole chat with one character. */
    @Query("DELETE FROM chat_message WHERE roleId = :roleId AND userId = :userId")
    void delete(long roleId, long userId);
}
