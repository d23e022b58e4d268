package net.melreno.paragonandroid.mvvmroom.data.db.entity.virtue_entity

//- To DO - Original coding from VirtueMobileGo project
//test_vb_1 - there is a ref icon in the media folder - also cheat sheet:
//
// The classes shown below are for virtue injection into the
// previous Standalone Java Android App
//
// All of these classes are unchanged apart from converting the packages
// to comply with the new architecture - before they were combined into one
// entity class but some are left out i.e deleted
//
class Todo
