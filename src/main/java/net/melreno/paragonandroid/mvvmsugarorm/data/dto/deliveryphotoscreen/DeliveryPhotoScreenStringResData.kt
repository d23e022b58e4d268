/*
 * Groups the string resource IDs used by the delivery photo screen into one value of plain Int
 * IDs. Each ID defaults to an R.string constant, so the constructor needs no arguments.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.dto.deliveryphotoscreen

import net.melreno.paragonandroid.R

data class DeliveryPhotoScreenStringResData(
        val image:Int=R.string.image,

        val screen:Int=R.string.screen,
        val cancel:Int=R.string.cancel,
        val detail:Int=R.string.detail,
        val previous:Int=R.string.previous,
        val next:Int=R.string.next,
        val delivery:Int=R.string.delivery,
        val photo:Int=R.string.photo,
        val colon:Int=R.string.colon
)
