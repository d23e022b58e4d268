package net.melreno.paragonandroid.mvvmroom.data.db.entity.app_entity

//- TODO - coding default & constants  -- done
//   - Default approach is done but required refactoring
//   - Constants are set as required
//   - Constant access in viewmodel and some in view componnent are by getting the constant class object via a function and then access its variables
//   -       referenced changes might also be needed in the viewmodel
//   - Check the MinSDKVersion check and SDK_INT check and android studio anotation req

//- TO DO - Check logging is consistent
//    Note: event Date Time: This is captured by the bridgages corresponding function when one of the CRUD functions are called. Bridgages are explained below.
//    See previous thread project app and online documentation for the maximum log size for logcat for crashanalytics. CRASHS ANALYTICS ARE NON-fatal and only happen if configured for consumer (customer)

//- To DO
// The bridget pattern is used for all models required for transactions
//
// The nnannotation function parameter for the log will be reviewed


//- TO DO
//    Convert the above approach to a onvention called Bridges as follows:
//    Basically create a class to export date and time from within the execution environment of this app
//    The class is called from wrapper functions called bridge functions
//    These bridge functions are within the bridgage for the particular receiving factory for the requirement
//    Bridgages are added to each model at will
//    The CRUD functions calling the bridges are in the DAO static parts
class Todo
