package net.melreno.paragonandroid.mvvmsugarorm.data.dto.anyfields

// an object with ten arbitrary fields
data class AnyTenFields(
        var field1: Any? = null,

        var field2: Any? = null,

        var field3: Any? = null,

        var field4: Any? = null,

        var field5: Any? = null,

        var field6: Any? = null,

        var field7: Any? = null,

        var field8: Any? = null,

        var field9: Any? = null,

        var field10: Any? = null
)
