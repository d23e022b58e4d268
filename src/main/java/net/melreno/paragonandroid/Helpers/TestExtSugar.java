/*
 * Subclasses Sugar ORM's SugarDb to turn off SQLite write-ahead logging each time a connection is
 * configured, and exposes a check of the current setting.
 */
package net.melreno.paragonandroid.Helpers;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.orm.SugarDb;

@SuppressWarnings("unused")
public class TestExtSugar extends SugarDb {

    public TestExtSugar(Context context) {super(context);}

    @Override
    public void onConfigure(SQLiteDatabase db) {

        super.onConfigure(db);

        db.disableWriteAheadLogging();

    }

    public boolean isMyDBWriteAheadLoggingEnabled(SQLiteDatabase db){

        return db.isWriteAheadLoggingEnabled();

    }
}
