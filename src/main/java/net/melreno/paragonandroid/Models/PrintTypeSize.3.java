package net.melreno.paragonandroid.Models;

import com.orm.SugarRecord;
import com.orm.dsl.Table;

import net.melreno.paragonandroid.Helpers.NumberHelper;

import timber.log.Timber;

/**
 * Sugar ORM record for the PRINT_TYPE_SIZE table. Its static methods also seed the print title,
 * section and type tables, checked in that order on every call.
 */
@Table(name = "PRINT_TYPE_SIZE")
public class PrintTypeSize extends SugarRecord {

	/**
	 *  adds the initial print title, section, type and type size data to Sugar ORM DB, each only when its table is still empty.
	 *
	 */
	public static void initialAllPrintData() {
		Timber.d("initialAllPrintData");

		// One try covers all four tables. An exception while seeding one skips every table after
		// it in this call, and a later call retries whichever tables still report -1.
		try {
			// adding print title initial data to Sugar ORM DB.
			if (PrintTitle.getLastRecordIdLong() == -1) {
				// Reached only when the title table reports -1, the value these checks take to
				// mean no records yet. Any other value, even 0, leaves the table as it is.
				PrintTitle.initialPrintTitleData();
				Timber.d("initialAllPrintData-> initial print title data successfully added to Sugar ORM DB, last record id: %s", PrintTitle.getLastRecordIdLong());
			}
			else {
				Timber.d("initialAllPrintData-> not needed add print title initial data to Sugar ORM DB, already exist. record id: %s", PrintTitle.getLastRecordIdLong());
			}
			// adding print section initial data to Sugar ORM DB.
			if (PrintSection.getLastRecordIdLong() == -1) {
				PrintSection.initialPrintSectionData();
				Timber.d("initialAllPrintData-> initial print section data successfully added to Sugar ORM DB, last record id: %s", PrintSection.getLastRecordIdLong());
			}
			else {
				Timber.d("initialAllPrintData-> not needed add print section initial data to Sugar ORM DB, already exist. record id: %s", PrintSection.getLastRecordIdLong());
			}
			// adding print type initial data to Sugar ORM DB.
			if (PrintType.getLastRecordIdLong() == -1) {
				PrintType.initialPrintTypeData();
				Timber.d("initialAllPrintData-> initial print type data successfully added to Sugar ORM DB, last record id: %s", PrintType.getLastRecordIdLong());
			}
			else {
				Timber.d("initialAllPrintData-> not needed add print type initial data to Sugar ORM DB, already exist. record id: %s", PrintType.getLastRecordIdLong());
			}
			// adding print type size initial data to Sugar ORM DB.
			if (getLastRecordIdLong() == -1) {
				initialPrintTypeSizeData();
				Timber.d("initialAllPrintData-> initial print type size data successfully added to Sugar ORM DB, last record id: %s", getLastRecordIdLong());
			}
			else {
				Timber.d("initialAllPrintData-> not needed add print type size initial data to Sugar ORM DB, already exist. record id: %s", getLastRecordIdLong());
			}
		}
		catch (Exception ex) {
			// The exception is only logged, never rethrown, so the caller cannot tell a partial
			// seed from a full one. Concatenating ex logs its toString, not the stack trace.
			Timber.e("initialAllPrintData-> adding all initial data to Sugar ORM DB,  Exception:\n " + ex);
		}

	}

	/**
	 * Adds the first batch of extra print data to each of the four tables whose last record id is
	 * still below the index given for that table. Each index acts as a marker: once a table has
	 * reached it, repeated calls add nothing more to that table.
	 */
	public static void initialAllNewPrintDataPartOne (Long titleRecordIndex, Long sectionRecordIndex, Long typeRecordIndex, Long typeSizeRecordIndex) {
		Timber.d("initialAllNewPrintDataPartOne");
		// Every index must be non-null, or the whole method does nothing and logs nothing more.
		// The comparisons below unbox these Longs and rely on this guard.
		if (!NumberHelper.isObjectNull(titleRecordIndex) && !NumberHelper.isObjectNull(sectionRecordIndex) && !NumberHelper.isObjectNull(typeRecordIndex) && !NumberHelper.isObjectNull(typeSizeRecordIndex)) {
			try {
				// Example: a last title id of 12 with titleRecordIndex 20 adds the part, while a
				// last id of 20 or more skips it. A table reporting -1 also passes, so the part is
				// added even when the initial data was never seeded.
				if (PrintTitle.getLastRecordIdLong() < titleRecordIndex) {
					PrintTitle.initialPrintTitleDataPartOne(titleRecordIndex);
					Timber.d("initialAllNewPrintDataPartOne-> added print title data part one successfully to Sugar ORM DB, \nlast record id: %s", PrintTitle.getLastRecordIdLong());
				}
				else {
					Timber.d("initialAllNewPrintDataPartOne-> not needed add print title part one data to Sugar ORM DB, \nrecord id: %s", PrintTitle.getLastRecordIdLong());
				}
				if (PrintSection.getLastRecordIdLong() < sectionRecordIndex) {
					PrintSection.initialPrintSectionDataPartOne(sectionRecordIndex);
					Timber.d("initialAllNewPrintDataPartOne-> added print section data part one successfully to Sugar ORM DB, \nlast record id: %s", PrintSection.getLastRecordIdLong());
				}
				else {
					Timber.d("initialAllNewPrintDataPartOne-> not needed add print section part one data to Sugar ORM DB, \nrecord id: %s", PrintSection.getLastRecordIdLong());
				}
				if (PrintType.getLastRecordIdLong() < typeRecordIndex) {
					PrintType.initialPrintTypeDataPartOne(typeRecordIndex);
					Timber.d("initialAllNewPrintDataPartOne-> added print type data part one successfully to Sugar ORM DB, \nlast record id: %s", PrintType.getLastRecordIdLong());
				}
				else {
					Timber.d("initialAllNewPrintDataPartOne-> not needed add print type part one data to Sugar ORM DB, \nrecord id: %s", PrintType.getLastRecordIdLong());
				}
				// Each table is checked on its own, so a table already at its marker does not stop
				// the tables after it. Only an exception does.
				if (getLastRecordIdLong() < typeSizeRecordIndex) {
					initialPrintTypeSizeDataPartOne(typeSizeRecordIndex);
					Timber.d("initialAllNewPrintDataPartOne-> added print type size data part one successfully to Sugar ORM DB, \nlast record id: %s", getLastRecordIdLong());
				}
				else {
					Timber.d("initialAllNewPrintDataPartOne-> not needed add print type size  part one data to Sugar ORM DB, \nrecord id: %s", getLastRecordIdLong());
				}
			}
			catch (Exception ex) {
				// The failure is logged and swallowed, as in initialAllPrintData. Tables after the
				// failing step are left untouched until a later call.
				Timber.e("initialAllNewPrintDataPartOne-> initial New Print Data Part One to Sugar ORM DB,  Exception:\n " + ex);
			}
		}
	}
	/**
	 * Second batch, touching only the print type and print type size tables. It uses the same null
	 * guard and below-marker rule as part one.
	 */
	public static void initialAllNewPrintDataPartTwo (Long typeRecordIndex, Long typeSizeRecordIndex) {
		Timber.d("initialAllNewPrintDataPartTwo");
		if (!NumberHelper.isObjectNull(typeRecordIndex) && !NumberHelper.isObjectNull(typeSizeRecordIndex)) {
			try {
				if (PrintType.getLastRecordIdLong() < typeRecordIndex) {
					PrintType.initialPrintTypeDataPartTwo(typeRecordIndex);
					Timber.d("initialAllNewPrintDataPartTwo-> added print type data part two successfully to Sugar ORM DB, \nlast record id: %s", PrintType.getLastRecordIdLong());
				}
				else {
					Timber.d("initialAllNewPrintDataPartTwo-> not needed add print type part two data to Sugar ORM DB, \nrecord id: %s", PrintType.getLastRecordIdLong());
				}
				if (getLastRecordIdLong() < typeSizeRecordIndex) {
					initialPrintTypeSizeDataPartTwo(typeSizeRecordIndex);
					Timber.d("initialAllNewPrintDataPartTwo-> added print type size data part two successfully to Sugar ORM DB, \nlast record id: %s", getLastRecordIdLong());
				}
				else {
					Timber.d("initialAllNewPrintDataPartTwo-> not needed add print type size  part two data to Sugar ORM DB, \nrecord id: %s", getLastRecordIdLong());
				}
			}
			catch (Exception ex) {
				Timber.e("initialAllNewPrintDataPartTwo-> initial New Print Data Part Two to Sugar ORM DB,  Exception:\n " + ex);
			}
		}
	}
	/**
	 * Third batch, again touching only the print type and print type size tables, each with its
	 * own marker.
	 */
	public static void initialAllNewPrintDataPartThree (Long typeRecordIndex, Long typeSizeRecordIndex) {
		Timber.d("initialAllNewPrintDataPartThree");
		if (!NumberHelper.isObjectNull(typeRecordIndex) && !NumberHelper.isObjectNull(typeSizeRecordIndex)) {
			try {
				if (PrintType.getLastRecordIdLong() < typeRecordIndex) {
					PrintType.initialPrintTypeDataPartThree(typeRecordIndex);
					Timber.d("initialAllNewPrintDataPartThree-> added print type data part three successfully to Sugar ORM DB, \nlast record id: %s", PrintType.getLastRecordIdLong());
				}
				else {
					Timber.d("initialAllNewPrintDataPartThree-> not needed add print type part three data to Sugar ORM DB, \nrecord id: %s", PrintType.getLastRecordIdLong());
				}
				if (getLastRecordIdLong() < typeSizeRecordIndex) {
					initialPrintTypeSizeDataPartThree(typeSizeRecordIndex);
					Timber.d("initialAllNewPrintDataPartThree-> added print type size data part three successfully to Sugar ORM DB, \nlast record id: %s", getLastRecordIdLong());
				}
				else {
					Timber.d("initialAllNewPrintDataPartThree-> not needed add print type size  part three data to Sugar ORM DB, \nrecord id: %s", getLastRecordIdLong());
				}
			}
			catch (Exception ex) {
				Timber.e("initialAllNewPrintDataPartThree-> initial New Print Data Part Three to Sugar ORM DB,  Exception:\n " + ex);
			}
		}
	}
	/**
	 * Fourth batch for the print type and print type size tables, under the same rules.
	 */
	public static void initialAllNewPrintDataPartFour (Long typeRecordIndex, Long typeSizeRecordIndex) {
		Timber.d("initialAllNewPrintDataPartFour");
		if (!NumberHelper.isObjectNull(typeRecordIndex) && !NumberHelper.isObjectNull(typeSizeRecordIndex)) {
			try {
				if (PrintType.getLastRecordIdLong() < typeRecordIndex) {
					PrintType.initialPrintTypeDataPartFour(typeRecordIndex);
					Timber.d("initialAllNewPrintDataPartFour-> added print type datasuccessfully to Sugar ORM DB, \nlast record id: %s", PrintType.getLastRecordIdLong());
				}
				else {
					Timber.d("initialAllNewPrintDataPartFour-> not needed add print type data to Sugar ORM DB, \nrecord id: %s", PrintType.getLastRecordIdLong());
				}
				if (getLastRecordIdLong() < typeSizeRecordIndex) {
					initialPrintTypeSizeDataPartFour(typeSizeRecordIndex);
					Timber.d("initialAllNewPrintDataPartFour-> added print type size data successfully to Sugar ORM DB, \nlast record id: %s", getLastRecordIdLong());
				}
				else {
					Timber.d("initialAllNewPrintDataPartFour-> not needed add print type size  data to Sugar ORM DB, \nrecord id: %s", getLastRecordIdLong());
				}
			}
			catch (Exception ex) {
				Timber.e("initialAllNewPrintDataPartFour-> initial New Print Data to Sugar ORM DB,  Exception:\n " + ex);
			}
		}
	}
	/**
	 * Fifth batch for the print type and print type size tables, under the same rules.
	 */
	public static void initialAllNewPrintDataPartFive (Long typeRecordIndex, Long typeSizeRecordIndex) {
		Timber.d("initialAllNewPrintDataPartFive");
		if (!NumberHelper.isObjectNull(typeRecordIndex) && !NumberHelper.isObjectNull(typeSizeRecordIndex)) {
			try {
				if (PrintType.getLastRecordIdLong() < typeRecordIndex) {
					PrintType.initialPrintTypeDataPartFive(typeRecordIndex);
					Timber.d("initialAllNewPrintDataPartFive-> added print type datasuccessfully to Sugar ORM DB, \nlast record id: %s", PrintType.getLastRecordIdLong());
				}
				else {
					Timber.d("initialAllNewPrintDataPartFive-> not needed add print type data to Sugar ORM DB, \nrecord id: %s", PrintType.getLastRecordIdLong());
				}
				if (getLastRecordIdLong() < typeSizeRecordIndex) {
					initialPrintTypeSizeDataPartFive(typeSizeRecordIndex);
					Timber.d("initialAllNewPrintDataPartFive-> added print type size data successfully to Sugar ORM DB, \nlast record id: %s", getLastRecordIdLong());
				}
				else {
					Timber.d("initialAllNewPrintDataPartFive-> not needed add print type size  data to Sugar ORM DB, \nrecord id: %s", getLastRecordIdLong());
				}
			}
			catch (Exception ex) {
				Timber.e("initialAllNewPrintDataPartFive-> initial New Print Data to Sugar ORM DB,  Exception:\n " + ex);
			}
		}
	}
	/**
	 * Sixth batch for all four tables. Here title and section use their PartTwo seeders, while
	 * type and type size use PartSix.
	 */
	public static void initialAllNewPrintDataPartSix (Long titleRecordIndex, Long sectionRecordIndex, Long typeRecordIndex, Long typeSizeRecordIndex) {
		Timber.d("initialAllNewPrintDataPartSix");
		if (!NumberHelper.isObjectNull(titleRecordIndex) && !NumberHelper.isObjectNull(sectionRecordIndex) && !NumberHelper.isObjectNull(typeRecordIndex) && !NumberHelper.isObjectNull(typeSizeRecordIndex)) {
			try {
				// A marker passed here must be above the last id the table already has. Otherwise
				// the table is skipped and this part is not added by this call.
				if (PrintTitle.getLastRecordIdLong() < titleRecordIndex) {
					PrintTitle.initialPrintTitleDataPartTwo(titleRecordIndex);
					Timber.d("initialAllNewPrintDataPartSix-> added print title data part two successfully to Sugar ORM DB, \nlast record id: %s", PrintTitle.getLastRecordIdLong());
				}
				else {
					Timber.d("initialAllNewPrintDataPartSix-> not needed add print title part two data to Sugar ORM DB, \nrecord id: %s", PrintTitle.getLastRecordIdLong());
				}
				if (PrintSection.getLastRecordIdLong() < sectionRecordIndex) {
					PrintSection.initialPrintSectionDataPartTwo(sectionRecordIndex);
					Timber.d("initialAllNewPrintDataPartSix-> added print section data part two successfully to Sugar ORM DB, \nlast record id: %s", PrintSection.getLastRecordIdLong());
				}
				else {
					Timber.d("initialAllNewPrintDataPartSix-> not needed add print section part two data to Sugar ORM DB, \nrecord id: %s", PrintSection.getLastRecordIdLong());
				}
				if (PrintType.getLastRecordIdLong() < typeRecordIndex) {
					PrintType.initialPrintTypeDataPartSix(typeRecordIndex);
					Timber.d("initialAllNewPrintDataPartSix-> added print type data part six successfully to Sugar ORM DB, \nlast record id: %s", PrintType.getLastRecordIdLong());
				}
				else {
					Timber.d("initialAllNewPrintDataPartSix-> not needed add print type data part six to Sugar ORM DB, \nrecord id: %s", PrintType.getLastRecordIdLong());
				}
				if (getLastRecordIdLong() < typeSizeRecordIndex) {
					initialPrintTypeSizeDataPartSix(typeSizeRecordIndex);
					Timber.d("initialAllNewPrintDataPartSix-> added print type size data part six successfully to Sugar ORM DB, \nlast record id: %s", getLastRecordIdLong());
				}
				else {
					Timber.d("initialAllNewPrintDataPartSix-> not needed add print type size  data part six to Sugar ORM DB, \nrecord id: %s", getLastRecordIdLong());
				}
			}
			catch (Exception ex) {
				Timber.e("initialAllNewPrintDataPartSix-> initial New Print Data to Sugar ORM DB,  Exception:\n " + ex);
			}
		}
	}
	/**
	 * Seventh batch for the title, type and type size tables. The section table is not touched.
	 */
	public static void initialAllNewPrintDataPartSeven (Long titleRecordIndex, Long typeRecordIndex, Long typeSizeRecordIndex) {
		Timber.d("\ninitialAllNewPrintDataPartSeven");
		// Three non-null indexes are required here, since no section index is taken.
		if (!NumberHelper.isObjectNull(titleRecordIndex) && !NumberHelper.isObjectNull(typeRecordIndex) && !NumberHelper.isObjectNull(typeSizeRecordIndex)) {
			try {
				if (PrintTitle.getLastRecordIdLong() < titleRecordIndex) {
					PrintTitle.initialPrintTitleDataPartSeven(titleRecordIndex);
					Timber.d("\ninitialAllNewPrintDataPartSeven\nadded print title data part two successfully to Sugar ORM DB, \nlast record id: %s", PrintTitle.getLastRecordIdLong());
				}
				else {
					Timber.d("\ninitialAllNewPrintDataPartSeven\nnot needed add print title part two data to Sugar ORM DB, \nrecord id: %s", PrintTitle.getLastRecordIdLong());
				}
				if (PrintType.getLastRecordIdLong() < typeRecordIndex) {
					PrintType.initialPrintTypeDataPartSeven(typeRecordIndex);
					Timber.d("\ninitialAllNewPrintDataPartSeven\nadded print type data part six successfully to Sugar ORM DB, \nlast record id: %s", PrintType.getLastRecordIdLong());
				}
				else {
					Timber.d("\ninitialAllNewPrintDataPartSeven\nnot needed add print type data part six to Sugar ORM DB, \nrecord id: %s", PrintType.getLastRecordIdLong());
				}
				if (getLastRecordIdLong() < typeSizeRecordIndex) {
					initialPrintTypeSizeDataPartSeven(typeSizeRecordIndex);
					Timber.d("\ninitialAllNewPrintDataPartSeven\nadded print type size data part six successfully to Sugar ORM DB, \nlast record id: %s", getLastRecordIdLong());
				}
				else {
					Timber.d("\ninitialAllNewPrintDataPartSeven\nnot needed add print type size  data part six to Sugar ORM DB, \nrecord id: %s", getLastRecordIdLong());
				}
			}
			catch (Exception ex) {
				Timber.e("\ninitialAllNewPrintDataPartSeven\ninitial New Print Data to Sugar ORM DB,  Exception:\n " + ex);
			}
		}
	}
}
