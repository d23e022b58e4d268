package net.melreno.paragonandroid.mvvmroom.data.db.entity.virtue_entity.upload_session_entity

/*
*
* TO DO
*
* The following are needed from VirtueMobile here
* upload_readings_group
* vs vm_age -- might be needed when carreups is required for access to these tables?  could be handled by the following parent? // parent of events, reimbursements, readings, mileage_claim, oil usage, fuel usage
* vs vm_uploadable -- might be needed when deleting after an upload when carreups is part of the webvire implenellent as databse aranged backend scripts? not needed
* vs vm_open_session_id -- create this table
* vs vm_secondid  - mileage_claim & reading tables
* vs vm_itemid - event & reimbursement & reading tables
* vs vm_status_id - event & reading tables
* vs vm_version - event & reimbursement & reading tables
* vs vm_creator - user table
*
* TO DO
*
* The following are not included in 1.10 or are non-used android upads
* these will be developed on not using webview or instead of using webview
*
*   reimbursement_upload_session *
*
* *Android Issue Captured from using the existing apps versions
*       >> Paragon Android & VirtueMobile application / Angular
*       >> VirtueMobile:
*       >>      Endonucide installs, user access (repair tracking) for service agenicies and technicians (repair suppliers)
*       >>      Dayta collection for driver and service record
*      >> gasoil = oil............
* */
class Todo
