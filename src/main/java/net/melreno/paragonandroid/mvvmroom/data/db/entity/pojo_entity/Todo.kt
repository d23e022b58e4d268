package net.melreno.paragonandroid.mvvmroom.data.db.entity.pojo_entity

//- To DO - Check Java & Room equivalent class
//Note: Not all pojo entities have been refactored to kotlin
//


//- TO DO
// Ensure the coding is sticking to the rules designed for customer entity for:
//      	searching


//- TO DO
//Custom DB not done:
//   Check various approaches through Android forums, eg partial database selection based on distinct
//   - SQL Queries: Enduracide imports:
//      sDatabaseVersion, sDatabaseFile_2, sDatabaseFile_linux,
//      addOnDatabaseVersion, sAddonDatabaseFile, StandardNumericSort(), _sAddonQuery
//   - EndCustomerPCTDatabase Query: endCustomerImports:
//      sDatabaseVersion, sDatabaseFile_2, sDatabaseFile_linux,
//      addOnDatabaseVersion, sAddonDatabaseFile, StandardNumericSort(), _sAddonQuery
//   - PlantPCTDatabse: Use existing sql database and refactor it to room database for application
//


//- TO DO
// Flattened Product Order is not refactored


//- TO DO
// Issue:
//Pojo: Refactored - review the following code
//   @Ignore()

//- TO DO
//  Other old Pojo need to be reviewed and refactored
class Todo
