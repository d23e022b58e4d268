package net.melreno.paragonandroid.mvvmroom.ui

/*
List:

1. Implement Identifier string resources
2. create the new view
3. do the equivalent of the python scripts
    a. for 2~4 words - select from records and delete duplications
    b. for 5+ words - select from 500+ StringBuilder to solve them

MainActivity
- Create initial database records if are any

ReplayActivity
- add highscore list
*/
class Todo
