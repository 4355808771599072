/*
 * Room database at version 1 with one entity table and its single DAO, without exported schema
 * files; Room generates the implementation.
 */
package app.cylatix.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import chat.ChatMessage;

/** The app's local store: the AI chat messages (see AiChatRepository). */
@Database(entities = {ChatMessage.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    public abstract ChatDao chatDao();
}
