package net.melreno.paragonandroid.mvvmsugarorm.data.dto.anyfields

// fill of ArrayList data storage
object AnyTenFieldsArrayListData {

    // group 1
    val group1List = ArrayList<AnyTenFields>()

    // group 2
    val group2List = ArrayList<AnyTenFields>()

    // group 3
    val group3List = ArrayList<AnyTenFields>()

    // group 4
    val group4List = ArrayList<AnyTenFields>()

    // group 5
    val group5List = ArrayList<AnyTenFields>()

    // group 6
    val group6List = ArrayList<AnyTenFields>()

    // group 7
    val group7List = ArrayList<AnyTenFields>()

    // group 8
    val group8List = ArrayList<AnyTenFields>()

    // group 9
    val group9List = ArrayList<AnyTenFields>()

    // group 10
    val group10List = ArrayList<AnyTenFields>()

}
