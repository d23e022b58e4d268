package net.melreno.paragonandroid.mvvmroom.ui.word.mainactivity

/*
Text123 -> SQL

- For 2-4 character texts use execSQL to insert into it the values
- For words over 5 characters load 500+ word strings in and get the solutions for them
- Use spRescueDbV3 as an example
- implement progress dialog for this
 */
class Todo
