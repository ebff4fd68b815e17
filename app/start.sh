#!/bin/bash
# The start command: builds, then starts the app from its launcher in Robolectric with the server
# stand-in running (src/test/java/easy/co/il/easy3/StartApp.kt); the screen is saved as
# app/target/start/screen.png and its view tree as app/target/start/screen.txt.
set -e
cd "$(dirname "$0")/.."
mvn -B -q -ntp install -DskipTests
mvn -B -q -o -pl app dependency:build-classpath -Dmdep.outputFile=target/test-cp.txt -Dmdep.includeScope=test
cd app
java -cp "target/test-classes:target/classes:$(cat target/test-cp.txt)" easy.co.il.easy3.StartApp
