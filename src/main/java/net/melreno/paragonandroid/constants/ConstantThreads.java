/*
 * Offers helpers that find live threads by name, check and destroy thread groups, and log details
 * of the calling thread. The name lookups walk the key set of Thread.getAllStackTraces(), which
 * holds only live threads, and compare names exactly. Every static helper catches exceptions and
 * logs them with Timber instead of throwing. The constructor keeps weak Activity and Context
 * references in static fields, as the other constant classes do.
 */
package net.melreno.paragonandroid.constants;

import android.app.Activity;
import android.content.Context;

import java.lang.ref.WeakReference;

import timber.log.Timber;

public class ConstantThreads
{
    public ConstantThreads()
    {

    }

    public ConstantThreads(Activity cb, Context contextValue)
    {
        Timber.d("ConstantThreads-> constructor ");

        m_context = new WeakReference<>(contextValue);
        m_activity = new WeakReference<>(cb);
    }

    private static final String TAG = "ConstantThreads";
    // this constant shows the Activity.
    private static WeakReference<Activity> m_activity;
    // this constant shows the Context.
    private static WeakReference<Context> m_context;

    public static final String lineSeparator = System.getProperty("line.separator");

    /**
     * Returns the first live thread whose name equals threadName exactly, or null if none does. A
     * null name matches nothing and also gives null. If several threads share a name, which one is
     * returned depends on the key set's iteration order.
     */
    public Thread getThreadByName(String threadName)
    {
        for (Thread thread : Thread.getAllStackTraces().keySet())
        {
            if (thread.getName().equals(threadName))
            {
                return thread;
            }
        }
        return null;
    }

    /**
     * Runs the same exact-name search as getThreadByName and reports only whether a match exists.
     * A match means the thread is alive, because getAllStackTraces lists only live threads. Null
     * or empty names skip the scan and return false.
     */
    public static Boolean isThreadByNameAlive(String threadName)
    {
        Timber.d("isThreadByNameAlive");

        if ((threadName != null) && !(threadName.isEmpty()))
        {
            try
            {
                for (Thread thread : Thread.getAllStackTraces().keySet())
                {
                    if (thread.getName().equals(threadName))
                    {
                        Timber.d("isThreadByNameAlive-> thread is alive: %s", threadName);
                        return true;
                    }
                }
            }
            catch (Exception ex)
            {
                Timber.e("isThreadByNameAlive-> Exception:\n %s", ex.getLocalizedMessage());
            }
        }

        // The guard is repeated so the "not alive" message is logged only for a real name. This
        // point is also reached after a caught exception.
        if ((threadName != null) && !(threadName.isEmpty()))
        {
            Timber.d("isThreadByNameAlive-> thread is not alive: %s", threadName);
        }
        return false;
    }

    /**
     * Returns true only when activeCount(), an estimate that includes threads in subgroups, is
     * above zero. A null group, a count of zero, or an exception all give false.
     */
    public static Boolean isThreadGroupHaveActiveThreads(ThreadGroup thisThreadGroup)
    {
        Timber.d("->");

        if ((thisThreadGroup != null))
        {
            try
            {
                if (thisThreadGroup.activeCount() > 0)
                {
                    Timber.d("-> YES");
                    return true;
                }
                else
                {
                    Timber.d("-> NO");
                }
            }
            catch (Exception ex)
            {
                Timber.e("-> Exception:\n %s", ex.getLocalizedMessage());
            }
        }

        return false;
    }

    /**
     * ThreadGroup.destroy() throws IllegalThreadStateException if the group still holds threads.
     * That exception is caught and logged here, so the caller gets no signal that the destroy
     * failed.
     */
    public static void destroyThreadGroup(ThreadGroup thisThreadGroup)
    {
        Timber.d("destroyThreadGroup");

        if ((thisThreadGroup != null) && !(thisThreadGroup.isDestroyed()))
        {
            Timber.d("destroyThreadGroup-> thread group is not destroyed ");

            try
            {
                thisThreadGroup.destroy();

                // The state is read again after destroy() so the success message is logged only
                // when the group really reports itself destroyed.
                if ((thisThreadGroup.isDestroyed()))
                {
                    Timber.d("destroyThreadGroup-> thread group is destroyed ");
                }
            }
            catch (Exception ex)
            {
                Timber.e("destroyThreadGroup-> Exception:\n %s", ex.getLocalizedMessage());
            }
        }
    }

    /**
     * Its body only writes a debug log entry.
     */
    public static void exampleOfUsingUiHandler()
    {
        Timber.d("exampleOfUsingUiHandler");
    }

    /**
     * Logs nothing for a null or empty event name. Otherwise it writes the event name with the
     * current thread's name, id and priority.
     */
    public static void logThreadInfo(String threadInfoEvent)
    {
        if ((threadInfoEvent != null) && !(threadInfoEvent.isEmpty()))
        {
            try
            {
                StringBuilder stringBuilderMessage = new StringBuilder();

                stringBuilderMessage.append("logThreadInfo")
                        .append("\n")
                        .append("event name: ")
                        .append(threadInfoEvent)
                        .append("\n")
                        .append("thread name: ")
                        .append(Thread.currentThread().getName())
                        .append("\n")
                        .append("thread id: ")
                        .append(Thread.currentThread().getId())
                        .append("\n")
                        .append("thread priority: ")
                        .append(Thread.currentThread().getPriority());

                String message = stringBuilderMessage.toString();
                Timber.d(message);

                // Group details are added only when the current thread's group exists, has a
                // non-empty name and has a parent. A group with no parent, such as the root group,
                // adds nothing.
                if ((Thread.currentThread().getThreadGroup() != null) && (Thread.currentThread().getThreadGroup().getName() != null))
                {
                    if ( !Thread.currentThread().getThreadGroup().getName().isEmpty() )
                    {
                        if((Thread.currentThread().getThreadGroup().getParent() != null))
                        {
                            // These lines are appended to the same builder, so the second log
                            // entry repeats the whole first block and then adds the group name and
                            // parent.
                            stringBuilderMessage.append("\n")
                                    .append("thread group name: ")
                                    .append(Thread.currentThread().getThreadGroup().getName())
                                    .append("\n")
                                    .append("thread group parent: ")
                                    .append(Thread.currentThread().getThreadGroup().getParent());

                            message = stringBuilderMessage.toString();
                            Timber.d(message);
                        }
                    }
                }
            }
            catch (Exception ex)
            {
                Timber.e("logThreadInfo-> thread info, Exception:\n %s", ex.getLocalizedMessage());
            }
        }
    }
}
