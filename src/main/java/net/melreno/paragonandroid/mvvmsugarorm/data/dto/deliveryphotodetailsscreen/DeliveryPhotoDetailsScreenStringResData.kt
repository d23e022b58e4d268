/*
 * Bundles the Android string resource IDs that the delivery photo details screen needs into one
 * immutable value. Every property defaults to an R.string constant, so a no-argument constructor
 * gives the full set. The values are IDs, not text, and must be resolved before display.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.dto.deliveryphotodetailsscreen

import net.melreno.paragonandroid.R

/**
 * As a data class, copy() can replace a single ID and keep the other defaults.
 */
data class DeliveryPhotoDetailsScreenStringResData(
        val image:Int=R.string.image,

        val detail:Int=R.string.detail,
        val details:Int=R.string.details,
        val screen:Int=R.string.screen,
        val back:Int=R.string.back,

        val urn:Int=R.string.cap_urn,
        val name:Int=R.string.name,
        val content:Int=R.string.content,
        val description:Int=R.string.description,
        val size:Int=R.string.size,
        val inastext:Int=R.string.in_as_text,
        val cappitalmb:Int=R.string.capital_mb,
        val customer:Int=R.string.customer,
        val delivery:Int=R.string.delivery,
        val note:Int=R.string.note,
        val number:Int=R.string.number,
        val send:Int=R.string.send,
        val status:Int=R.string.status,
        val photo:Int=R.string.photo,
        val colon:Int=R.string.colon,
        val date:Int=R.string.date
)
