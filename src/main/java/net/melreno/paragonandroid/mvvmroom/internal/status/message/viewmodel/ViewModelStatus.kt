/*
 * Outcomes of view-model insert, update, delete and query operations; every variant carries a
 * payload and the operation that produced it.
 */
package net.melreno.paragonandroid.mvvmroom.internal.status.message.viewmodel

sealed class ViewModelStatus {

    /**
     * Each variant declares its own Type enum, so EXCEPTION.Type.VM_INSERT and
     * SUCCESS.Type.VM_INSERT are distinct, non-interchangeable types.
     */
    class EXCEPTION(val exception: String, val type: Type) : ViewModelStatus() {
        enum class Type {
            VM_INSERT,
            VM_UPDATE,
            VM_DELETE,
            VM_QUERY
        }
    }

    class SUCCESS(val success: Number, val type: Type) : ViewModelStatus() {
        enum class Type {
            VM_INSERT,
            VM_UPDATE,
            VM_DELETE,
            VM_QUERY
        }
    }

    class FAIL(val fail: String, val type: Type) : ViewModelStatus() {
        enum class Type {
            VM_INSERT,
            VM_UPDATE,
            VM_DELETE,
            VM_QUERY
        }
    }

    class ERROR(val error: String, val type: Type) : ViewModelStatus() {
        enum class Type {
            VM_INSERT,
            VM_UPDATE,
            VM_DELETE,
            VM_QUERY
        }
    }
}
