package net.melreno.paragonandroid.mvvmroom.data.db

// - TO DO
//    To delete << never used in this project >>:
//       - download_session & download_order & download_order table & classes & filter & connectivity if is not accessible at login
//       - driver_must_complete_detailed table & class
//       - customer_detailed table & class
//       - customer_satus table & class
//       - ddDownloadFilter.kt
//    All tables in the table design are required except where noted (internet connectivity is optional) in above TO DO notes


//- TO DO
//needs searching
//    - Apply search extension from coding in lang
//    - test for Customer & CustomerBridge & UC_7 Search Orders screen & AppApiRepository (only)
//    - Other Tables & Bridges must be searchable on the customer table fields

//    - timer bridge access at WeeklyOrdersDataMapper using CustomerBridge
//    - Remove commented code after try-catch & search on references "17:57"
//    - Test and check all downloads

//    ******  The following are being commented out until network of paragon webservice is needed *******
//    - Download Access at DownloadRepository needs network to paragon webservice
//          - Check Async methods & TCP / IP permission & localhost nameserver settings
//          - When working get the parameters from local property settings and mapper
//          - See clinet & session details etc
//    - WebViewModel
//    - PctBar needs data flow
//    - PieAccountDataRow.kt & PieAccountData.kt
//    - OrderApi needs weekly order repository processing
//    - Check user permission to localhost / firewall for <localhost:> adress name server call access
//    - As Check if location precisoon was on during a sale delivery & ensure screen is refreshed from db
//    - Handle pointing to server in a host on test and deploy configurations
//    ********************************************************************************************


//- TO DO don't need unless logs are brought into db / or transferred using network to paragon website via handheld paragon webservice for apartment or london server
//    - DownloadResponse

//- TO DO
//    - pojo entity review
//    - Copy Timers etc from handheld project

//- To do - To test
//    - handling of the cases where nothing is found by id on get functions
//    - commented out application if in application paragon android for registering ErrorHandler
//    - Handheld Api

//- TO DO - strategy on app start up
//      - All Handheld Tables must have appt_id & customer_id & user_id (created by) columns that can be null and use the local login user back stack")
//      - When web defines the default upload download connectivity types in the database then create UserApiConnectivityPreference
//      - app start up
//          - connectivity is checked
//          - tests to confirm the connect type
//          - Only connectivity type is stored in internal storage / shared prefresneces or DB? -- should be in db
//              - if upload is required
//                  - webview check credentails only
//                  - login as driver / so download customer url
//   - check experienced Android developer architecture for date and time for application (dynamic)

//- TO DO - Ensure connectivity stops continiually trying to connect & try coming online in background testing

//- TO DO - Consider removing model classes
//  - Delivery Details - view and controller?
//  - Customer Details - view and controller?
class Todo
