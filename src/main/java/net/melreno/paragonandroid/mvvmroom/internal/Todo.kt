package net.melreno.paragonandroid.mvvmroom.internal

/*
TODO        dates, time                                         (Note) Large Amount of info, time consuming

TODO        Save to a text file on SoftCard                     (Note) Large Amount of info
TODO        Email text file                                     (Note) Large Amount of info

TODO        Real dividers                                       (Note) Large Amount of info
TODO        Check for overlap on Card Widths                    (Note) Large Amount of info
TODO        Newdata sort out graph, spaced out in view mode     (Note) Large Amount of info
TODO        Newdata add minutes to FWH & BARY                   (Note) Large Amount of info    REDESIGN Current Newdata Legend Limit 5
TODO        Check LineChartV2 and LineChartV3                   (Requires API Call to change the Start and End Date, for now restart needed)

TODO        Move Event Title to Top of ScrollView               (Request) Planner - Large Amount of info

TODO        Graph Swipe !NB, but the other way                  (Suggestion)

TODO        2D Tables                                           (Suggestion)
TODO        Add Graph Name to Data Edit Graph stat 64 Graphs  (Suggestion)
TODO        Add names to lines on planner graph                 (Suggestion) Large Amount of Data
TODO        Pop up showing improvements                         (Suggestion)  */

class Todo
