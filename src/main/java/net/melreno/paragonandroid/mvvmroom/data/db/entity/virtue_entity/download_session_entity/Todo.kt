package net.melreno.paragonandroid.mvvmroom.data.db.entity.virtue_entity.download_session_entity

//-- TO DO - Original coding from VirtueMobileGo project
//   See Downloads Table / UI Requirement on
//   UserQueryParameters added for table creation in handheld database


//- TO DO
//The following are classes not included in 1.10
//   nocharge_download_request_format
//   nocharge_download_session
//   nocharge_sold_to_download_session
//   nocharge_ship_to_download_session
//   weekly_order_download_session
//
//    minimal download (a few days) use for information only
class Todo
