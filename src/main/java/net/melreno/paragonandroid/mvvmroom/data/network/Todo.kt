package net.melreno.paragonandroid.mvvmroom.data.network

//- TO DO
// Beta firewall firewall / webservice test for:
//   need to firewall the app to test android file server:
//         - http://<local_ip_adress>:8080  (use CIDR seetings for firewall or mobile)

//- TO DO
//Final firewall (with webservice therefore config)
//   Firewall for product  config / integration tests for security firewall for use on
//   development server virtueGo

//- TO DO
//env_prod_web 1.10 webapi link
//see driver usage page #174-175 for effects of network situation
//need to make the three html requests from kotlin code

//- TO DO
// Beta firewall
//  ********* !!!!! Two assumptions right now - connection via WIFI and also on a desktop computer used for final development  ******************
//  need to firewall the app to test android file server:
//      - http://<local_ip_adress>:8080  (use CIDR seetings for firewall or mobile)
//         - get local network / ip adresses and apply them to WebServerHelper
//         - see ip_address.xml / android 10 developer handbook (as test) / room networks (can be subnets) / and above in this todo
///Building from vscode needs android studio and SDK to be installed
//
//- TO DO
//  **** only for a desktop computer used linked to the phone via usb
//   need to firewall the app to test android file server:
//   - http://localhost/:7007/ (req:port or firewall / or start service from client)
//            at WebServerHelper setPort(7007) & start()


//- TO DO - Partial Beta do by hand then (full beta as below)
//  - build webserver for android application (must the webview to have this
//  - single-used service BootReceiver
//  - webview  user interface:
//  - webviewclient / viewpager
//  -   from brower of android or desktop browser

//  - TO DO Full Beta
//  - Link android file server
//  - Dynamically Download Downloadset from Virtue
//  - Application Integrates CustomerTransaction and Virtue entity data
//  - Write request /login /copy docs /upload
//  - DownLoad login / hashmap filter / Copy Docs / Auth
//
//  Parse subfolder depth
//  Application starts up signals are correct for parsing the download set
//
//  - Beta apply to other project
//       -  Virtue trail version
//  - Full Beta
//
//  Doo Additionl Featurs from 3.9
class Todo
