package net.melreno.paragonandroid.mvvmroom.data.db.entity.virtue_entity.common_entity

//- TO DO - Ensure that the classes for virtue at 1.10 AppApiRepository are correct for webview access

//- TO DO
//The following are classes not included in 1.10 - Android Download or Upload Processor or AppApiRepository using WebView
//no person
//AppUser (Capabilities in AppPermission.java)
//no open_session
//no device_use
//no device_work_order
//no execution_entity
//no tech_notes

/*
* TO DO - default constructor is not generated as in the virtue versions
* DO not add constructor from java
* */
class Todo
