#!/usr/bin/env bash
# The start command: builds once, starts what the app talks to (the backend stand-in in stubs/), then boots
# the app in Robolectric from its manifest (Application, then launcher activity). Steps come from standard
# input (tap ID|TEXT, type ID TEXT, back, wait MS, shot FILE, quit); after each one the visible text is
# printed and the screen is saved as shots/step-N.png.
set -euo pipefail
cd "$(dirname "$0")"
# STUBS=NAME: the stand-ins are built and used under that version (see stubs/pom.xml).
STUBS="${STUBS:-1.0}"
if [ ! -f target/host-classpath.txt ]; then
    mvn -q -f stubs/pom.xml install -Drevision="$STUBS"
    mvn -q test-compile dependency:build-classpath -Dstubs.version="$STUBS" -Dmdep.includeScope=test -Dmdep.outputFile=target/host-classpath.txt
fi
CP="target/test-classes:target/classes:target/monitor/classes.jar:$(cat target/host-classpath.txt)"
exec java -Drobolectric.usePreinstrumentedJars=false --add-opens java.base/java.io=ALL-UNNAMED -Dshots=shots -cp "$CP" com.garrotix.pay.saas.host.AppHostMain
