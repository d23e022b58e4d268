/*
 * Holds arrays of Round and Driver entries and turns them into display strings and pin lists for
 * selection lists. getRoundsList puts a prompt at index 0, so a round at array index i sits at
 * list position i+1. getDriversList and getDriversPinsList have no prompt and leave out drivers
 * lacking an id or a name. getRound and getDriver index the raw arrays, so callers mapping a list
 * position back must account for these shifts.
 */
package net.melreno.paragonandroid.Helpers;

import java.util.ArrayList;

import timber.log.Timber;

public class HHLogin
{
    private final static String TAG = "GsonObjectsHHLogin";
    public final static String RoundPrefix = "R";
    public final static String SubsetPrefix = "S";
    private Round[] Rounds;
    private Driver[] Drivers;

    /**
     * Rounds must be set before this call, since the loop reads Rounds.length directly. A round
     * with a subset id is labelled by it, otherwise by its round code: subset 3 named North gives
     * "S3: North", round code 12 named West gives "R12: West".
     */
    public ArrayList<String> getRoundsList()
    {
        Timber.d(" getRoundsList ");
        ArrayList<String> roundsList = new ArrayList<>();

        roundsList.add(0, "Tap a button below to select");

        for (int indexA = 0; indexA < Rounds.length; indexA++)
        {
            Timber.d(Rounds[indexA].toString());

            String roundName = (Rounds[indexA].getSubsetId() != null)
                    ? SubsetPrefix + Rounds[indexA].getSubsetId() + ": " + Rounds[indexA]
                    .getName()
                    : RoundPrefix + Rounds[indexA].getRoundCode() + ": " + Rounds[indexA].getName();


            roundsList.add(indexA + 1, roundName);
        }

        return roundsList;
    }
    /**
     * Returns an empty list when Drivers is null or empty; each kept driver becomes "id: name",
     * e.g. id 7 with name X gives "7: X".
     */
    public ArrayList<String> getDriversList()
    {
        Timber.d(" getDriversList ");
        ArrayList<String> driversList = new ArrayList<>();

        if(Drivers != null && Drivers.length > 0)
        {
            Timber.d(" getDriversList -> drivers are not empty ");

            for (int index = 0; index < Drivers.length; index++)
            {
                // A driver missing either id or name is skipped, so list positions can differ from
                // Drivers array indices.
                if(Drivers[index].getId() != null && Drivers[index].getName() != null)
                {
                    Timber.d(" getDriversList -> drivers are not empty, name and id exist ");
                    Timber.d(" getDriversList -> driver: " + Drivers[index].toString());

                    int driverId = Drivers[index].getId();
                    String driverName = Drivers[index].getName();
                    driversList.add(driverId + ": " + driverName);

                    Timber.d(" getDriversList -> drivers are not empty, \ndriver name: "
                            + driverName + " \ndriver id: " + driverId);
                }
            }
        }

        Timber.d(" getDriversList -> driver list: " + driversList);

        return driversList;
    }
    /**
     * Skips the drivers that getDriversList skips, so a pin sits at its driver's position; the
     * pin is added as is, even when null.
     */
    public ArrayList<String> getDriversPinsList()
    {
        Timber.d(" getDriversPinsLis ");
        ArrayList<String> driversList = new ArrayList<>();

        if(Drivers != null && Drivers.length > 0)
        {
            Timber.d(" getDriversList -> drivers are not empty ");

            for (int index = 0; index < Drivers.length; index++)
            {
                if(Drivers[index].getId() != null && Drivers[index].getName() != null)
                {
                    Timber.d(" getDriversList -> drivers are not empty, name and id exist ");
                    Timber.d(" getDriversList -> driver: " + Drivers[index].toString());

                    int driverId = Drivers[index].getId();
                    String driverPin = Drivers[index].getPin();
                    driversList.add(driverPin);

                    Timber.d(" getDriversList -> drivers are not empty, \ndriver pin: "
                            + driverPin + " \ndriver id: " + driverId);
                }

            }
        }

        Timber.d(" getDriversList -> driver list: " + driversList);

        return driversList;
    }

    /**
     * Indexes the raw array, so a position taken from getRoundsList must be reduced by one for the
     * prompt row.
     */
    public Round getRound(int index)
    {
        return this.Rounds[index];
    }

    public int getRoundsLength()
    {
        return this.Rounds.length;
    }

    public Round[] getRounds()
    {
        return this.Rounds;
    }

    public void setRounds(Round[] rounds)
    {
        this.Rounds = rounds;
    }

    /**
     * Indexes the raw array, which can be longer than the drivers list when getDriversList skipped
     * entries.
     */
    public Driver getDriver(int index)
    {
        return this.Drivers[index];
    }

    public int getDriversLength()
    {
        return this.Drivers.length;
    }

    public Driver[] getDrivers()
    {
        return this.Drivers;
    }

    public void setDrivers(Driver[] drivers)
    {
        this.Drivers = drivers;
    }

    /**
     * Requires both arrays to be non-null; arrays print in their default Object form, not as their
     * elements.
     */
    public String toString()
    {
        return "ClassPojo [Rounds = " + this.Rounds.toString() + ", Drivers = " + this.Drivers.toString() + "]";
    }
}
